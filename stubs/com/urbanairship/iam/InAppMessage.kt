// Stand-in for the Airship (Urban Airship) SDK (not served by the registry): only the members the app calls.
package com.urbanairship.iam

class InAppMessage(private val name: String?) {
    fun getName(): String? = name
}

class TextInfo(private val text: String?) {
    fun getText(): String? = text
}

class ButtonInfo(private val label: TextInfo?) {
    fun getLabel(): TextInfo? = label
}

class ResolutionInfo(private val buttonInfo: ButtonInfo?) {
    fun getButtonInfo(): ButtonInfo? = buttonInfo
}

interface InAppMessageListener {
    fun onMessageDisplayed(scheduleId: String, message: InAppMessage)
    fun onMessageFinished(scheduleId: String, message: InAppMessage, resolutionInfo: ResolutionInfo)
}
