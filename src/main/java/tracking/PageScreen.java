/*
 * Catalogues screens for page tracking, pairing each with a page name and a section string.
 * toPageInfo wraps the pair in a PianoFrontPageContextualProperties object, and allScreens returns
 * every constant. Several screens share a section, so the section alone does not identify a
 * screen.
 */
package tracking;

public enum PageScreen {
    Home("a_la_une", "accueil"),
    Thematic("thematique", "thematique"),
    Radio("radio", "accueil"),
    RadioReplay("radio_emission", "liste"),
    RadioLatest("les_derniers_audios", "liste"),
    RadioPlayer("player_radio", "player"),
    Live("live", "live"),
    WeatherSearch("recherche_meteo", "recherche"),
    WeatherForecast("previsions_locales", "meteo"),
    MySpace("accueil_mon_espace", "mon_espace"),
    History("historique_de_lecture", "mon_espace"),
    ForLater("pour_plus_tard", "mon_espace"),
    MyPrograms("mes_programmes", "mon_espace"),
    Settings("reglages", "mon_espace"),
    SettingsNotifications("parametrer_les_notifications", "mon_espace"),
    SettingsHomePage("page_d_accueil_par_defaut", "mon_espace"),
    Confidentiality("confidentialite", "mon_espace"),
    AudienceAtInternet("mesure_d_audience_at_internet", "mon_espace"),
    Cgu("cgu", "mon_espace"),
    Tv("tv", "accueil"),
    Magazine("magazine", "liste"),
    MagazineEmission("magazine_emission", "liste"),
    JT("jt", "liste"),
    JtEmission("jt_emission", "liste"),
    VideosLatest("les_dernieres_videos", "liste"),
    Search("recherche", "recherche"),
    ModulesReplay("modules", "liste"),
    ONBOARDING_NOTIFICATION("onboarding_notification", "onboarding");

    /**
     * This field differs from Enum.name(): for Home, name() returns Home while this field holds
     * a_la_une.
     */
    public final String name;
    public final String section;

    PageScreen(String name, String section) {
        this.name = name;
        this.section = section;
    }

    public static final PageScreen[] allScreens() {
        return PageScreen.values();
    }

    public final PianoFrontPageContextualProperties toPageInfo() {
        // A new properties object is built on every call from the page name and section.
        return new PianoFrontPageContextualProperties(name, section);
    }
}
