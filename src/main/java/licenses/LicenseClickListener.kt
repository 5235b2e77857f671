/*
 * Wraps a callback that receives the URL of a tapped license.
 */
package licenses

class LicenseClickListener(val clickListener: (url: String) -> Unit)
