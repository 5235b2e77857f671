/*
 * Network setting actions: the WifiSetting object, plus enabled and disabled classes that each
 * carry a Boolean.
 */
package player.action

sealed class NetworkSetting {

    data object WifiSetting : NetworkSetting(){
        override fun toString(): String = "WIFI_SETTING"
    }

    class SettingEnabled(val enabled: Boolean) : NetworkSetting()

    class SettingDisabled(val enabled: Boolean) : NetworkSetting()

}
