/*
 * Lists the possible results of a user modification as a closed set, so zip code and username
 * errors can be told apart from a general error.
 */
package fr.telrobex.login.core.data.model.api

sealed class CallBackModifyUser {
    object CallBackModifyUserSuccess : CallBackModifyUser()
    object CallBackModifyUserError : CallBackModifyUser()
    object CallBackModifyUserErrorOnZipCode : CallBackModifyUser()
    object CallBackModifyUserErrorOnUserName : CallBackModifyUser()
}
