/*
 * Prefixes the access token with the Bearer scheme used in HTTP authorization headers.
 */
@file:JvmName("TokenKt")

package fr.telrobex.login.core.domain

fun Token.getFormattedAccessToken(): String = "Bearer $accessToken"
