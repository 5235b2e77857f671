/*
 * Gives each app screen a fixed page name and page type, which PageEvent.Default.create copies
 * into a display event. PageEvent decides that a new page has begun by comparing page strings, and
 * every page name here differs from the others. Reusing a name would make a move between those two
 * screens look like the same page to PianoTracker. Page types, by contrast, are shared on purpose,
 * grouping screens such as the login flow.
 */
package app.analytics3

internal enum class PianoContext(
    val properties: PianoFrontPageContextualProperties,
) {
    /**
     * The only entry not written in upper case, and one whose page and page type are equal.
     * Callers must use it as written.
     */
    Home(
        PianoFrontPageContextualProperties(
            page = "accueil",
            pageType = "accueil",
        ),
    ),
    /**
     * The list of live broadcasts, typed "liste" rather than with its own type.
     */
    LIVE(
        PianoFrontPageContextualProperties(
            page = "directs_accueil",
            pageType = "liste",
        ),
    ),
    ONBOARDING(
        PianoFrontPageContextualProperties(
            page = "onboarding",
            pageType = "onboarding",
        ),
    ),
    /**
     * Both login walls share the "login" type but keep distinct page names. Arriving at one from
     * the other therefore still counts as a new page.
     */
    LOGIN_ONBOARDING(
        PianoFrontPageContextualProperties(
            page = "mur_login_onboarding",
            pageType = "login",
        ),
    ),
    WALL_LOGIN(
        PianoFrontPageContextualProperties(
            page = "mur_login",
            pageType = "login",
        ),
    ),
    /**
     * Shares the "epg" type with EVENT_SCHEDULE.
     */
    CHANNEL_EPG(
        PianoFrontPageContextualProperties(
            page = "accueil_chaines_epg",
            pageType = "epg",
        ),
    ),
    /**
     * This entry and the next eight up to BLOCKED_ACCOUNT all use the "login" type, so login steps
     * are told apart only by page name.
     */
    SIGN_IN(
        PianoFrontPageContextualProperties(
            page = "connexion",
            pageType = "login",
        ),
    ),
    SIGN_IN_CHOICE(
        PianoFrontPageContextualProperties(
            page = "choix_connexion",
            pageType = "login",
        ),
    ),
    SIGN_UP(
        PianoFrontPageContextualProperties(
            page = "inscription",
            pageType = "login",
        ),
    ),
    FORGOTTEN_PASSWORD(
        PianoFrontPageContextualProperties(
            page = "mot_de_passe_oublie",
            pageType = "login",
        ),
    ),
    RESET_PASSWORD(
        PianoFrontPageContextualProperties(
            page = "reinitialisation_mdp",
            pageType = "login",
        ),
    ),
    FINALIZE_PROFILE(
        PianoFrontPageContextualProperties(
            page = "completion",
            pageType = "login",
        ),
    ),
    BLOCKED_ACCOUNT(
        PianoFrontPageContextualProperties(
            page = "compte_bloque",
            pageType = "login",
        ),
    ),
    /**
     * Starts the group of account screens with the "compte" type. MY_VIDEOS_IN_PROGRESS,
     * MY_VIDEOS, MY_PROGRAMS and the MY_SPACE entries join it.
     */
    MY_ACCOUNT(
        PianoFrontPageContextualProperties(
            page = "votre_compte",
            pageType = "compte",
        ),
    ),
    CATEGORY(
        PianoFrontPageContextualProperties(
            page = "accueil_categories",
            pageType = "categorie",
        ),
    ),
    MY_VIDEOS_IN_PROGRESS(
        PianoFrontPageContextualProperties(
            page = "mes_lectures_en_cours",
            pageType = "compte",
        ),
    ),
    MY_VIDEOS(
        PianoFrontPageContextualProperties(
            page = "mes_videos",
            pageType = "compte",
        ),
    ),
    MY_PROGRAMS(
        PianoFrontPageContextualProperties(
            page = "mes_programmes",
            pageType = "compte",
        ),
    ),
    /**
     * SEARCH and SEARCH_RESULT share the "recherche" type. Going from one to the other still
     * counts as a new page because their names differ.
     */
    SEARCH(
        PianoFrontPageContextualProperties(
            page = "recherche",
            pageType = "recherche",
        ),
    ),
    SEARCH_RESULT(
        PianoFrontPageContextualProperties(
            page = "resultat",
            pageType = "recherche",
        ),
    ),
    /**
     * The page is "enfants" but the type is the singular "enfant". The two strings differ.
     */
    OKOO(
        PianoFrontPageContextualProperties(
            page = "enfants",
            pageType = "enfant",
        ),
    ),
    /**
     * The download and video tabs carry their own page names, separate from MY_SPACE. Switching
     * tabs therefore triggers a new page in the tracker.
     */
    MY_SPACE_TAB_DOWNLOAD(
        PianoFrontPageContextualProperties(
            page = "ma_liste_videos_telechargees",
            pageType = "compte",
        ),
    ),
    MY_SPACE_TAB_VIDEOS(
        PianoFrontPageContextualProperties(
            page = "ma_liste_mes_videos",
            pageType = "compte",
        ),
    ),
    MY_SPACE(
        PianoFrontPageContextualProperties(
            page = "ma_liste",
            pageType = "compte",
        ),
    ),
    SETTINGS(
        PianoFrontPageContextualProperties(
            page = "reglages",
            pageType = "reglages",
        ),
    ),
    /**
     * The only page value with an upper-case letter and a hyphen. It is sent exactly as written
     * here unless the slugify step changes it.
     */
    PUSH_NOTIFICATION(
        PianoFrontPageContextualProperties(
            page = "Push-notification",
            pageType = "push_notification",
        ),
    ),
    /**
     * The second entry typed "epg", alongside CHANNEL_EPG.
     */
    EVENT_SCHEDULE(
        PianoFrontPageContextualProperties(
            page = "accueil_epg_event",
            pageType = "epg",
        ),
    ),
}
