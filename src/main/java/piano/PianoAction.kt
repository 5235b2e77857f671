package piano

/** The login module's Piano click values, with the text that Piano receives. */
enum class PianoAction(val value: String) {
    SIGN_IN("se_connecter"),
    SIGN_UP("s_inscrire"),
    SIGN_UP_VALIDATE("valider_inscription"),
    FORGOTTEN_PASSWORD("mot_de_passe_oublie"),
    SEND("envoyer"),
    OK("ok"),
    KO("ko"),
    INCORRECT_PWD_ATTEMPT("mot_de_passe_incorrect"),
    ACCOUNT_NOT_EXIST("compte_inexistant");

    val label: String
        get() = value
}
