package app.resources

import android.app.PendingIntent
import android.content.Context
import android.util.TypedValue
import androidx.annotation.AttrRes
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import fr.telrobex.info.domain.model.content.ContentType

// --- Composable Extensions ---
/**
 * Résout une couleur à partir de son ID de ressource dans le thème courant.
 * @return Couleur Compose.
 */
@Composable
public fun resolveColor(
    @AttrRes id: Int,
): Color = colorResource(LocalContext.current.resolveThemeValue(id).resourceId)

// --- Context Extensions ---
/**
 * Résout une valeur entière définie dans le thème pour un attribut donné.
 * @param attr Attribut de thème.
 * @return Valeur entière associée.
 */
public fun Context.resolveThemeInt(
    @AttrRes attr: Int,
): Int {
    // A fresh TypedValue has data 0, and the boolean result of resolveAttribute is ignored. An
    // attribute missing from the theme therefore returns 0.
    val typedValue = TypedValue()
    // Passing true follows references, so data holds the final value rather than a reference to
    // another attribute.
    theme.resolveAttribute(attr, typedValue, true)
    return typedValue.data
}

/**
 * Résout une TypedValue (couleur, dimension, etc.) depuis le thème.
 * @param attr Attribut de thème à résoudre.
 * @return TypedValue correspondante.
 */
public fun Context.resolveThemeValue(
    @AttrRes attr: Int,
): TypedValue {
    // Same resolution as resolveThemeInt, but the whole TypedValue is returned so callers can read
    // resourceId, type or data.
    val typedValue = TypedValue()
    theme.resolveAttribute(attr, typedValue, true)
    return typedValue
}

// --- PendingIntent Flags ---
/** Ajoute le bit 0x04000000 à la valeur de flags donnée. */
public fun withImmutableFlag(flags: Int): Int = flags or PendingIntent.FLAG_IMMUTABLE

// --- Minor Utilities ---
/** Déballe un Int? et renvoie 0 si null. */
public fun Int?.unboxOrZero(): Int = this ?: 0

/** Renvoie une chaîne vide si la chaîne est null, vide ou blank. */
public fun String?.orEmpty(): String = if (isNullOrBlank()) "" else this

/** Convertit une chaîne en ContentType. */
public fun String?.toContentType(): ContentType = ContentType.fromType(this)

/**
 * Renvoie une sous-liste sécurisée si la liste est suffisamment grande.
 * @param start Index de début.
 * @param end Index de fin exclu.
 * @return Sous-liste ou null si la liste contient moins de [end] éléments.
 */
public fun <T> List<T>.safeSubList(
    start: Int,
    end: Int,
): List<T>? = if (this.size >= end) subList(start, end) else null
