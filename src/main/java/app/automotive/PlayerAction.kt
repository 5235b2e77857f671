/*
 * Models playback commands as typed objects that travel as an action name plus an optional Bundle
 * of extras. Each concrete action fixes its ActionType in the constructor. Actions that carry data
 * build their Bundle through a nested factory held in a companion field, writing under the
 * companion's value keys. ActionParser runs the other way: it matches an incoming action string
 * against the companion name constants and rebuilds the matching action, reading the same keys
 * back out of the extras. Sender and parser must therefore agree on both the name strings and the
 * value keys.
 */
package app.automotive

import android.os.Bundle
import kotlin.math.max

/**
 * Base for every command; type gives the action name and extras holds the arguments, left null for
 * actions without data.
 */
abstract class PlayerAction(val type: ActionType, val extras: Bundle? = null) {

    /**
     * Action names used by ActionParser; each string matches one ActionType text character for
     * character, so an action's type and the name it is parsed from stay the same.
     */
    companion object {
        const val ENABLE_AUTO_NEXT_IN_PLAYLIST_ACTION_NAME = "player.action.action_enable_auto_next_in_playlist"
        const val DISABLE_AUTO_NEXT_IN_PLAYLIST_ACTION_NAME = "player.action.action_disable_auto_next_in_playlist"
        const val PLAYBACK_ENABLE_SKIP_SILENCE_ACTION_NAME = "player.action.action_playback_enable_skip_silence"
        const val PLAYBACK_DISABLE_SKIP_SILENCE_ACTION_NAME = "player.action.action_playback_disable_skip_silence"
        const val PLAYBACK_CUSTOM_STOP_ACTION_NAME = "player.action.action_playback_custom_stop"
        const val PLAYBACK_FORCE_STOP_ON_COMPLETION_ACTION_NAME =
            "player.action.action_playback_force_stop_on_completion"
        const val ACTION_RETURN_TO_LIVE = "player.action.action_return_to_live"
        const val ACTION_REPLAY = "player.action.action_replay"
        const val PLAYBACK_UPDATE_SPEED_AND_PITCH_ACTION_NAME = "player.action.action_playback_update_speed_and_pitch"
        const val ACTION_SKIP_AD = "android.support.v4.media.session.action.SKIP_AD"
        const val AD_USER_CONSENT_CHANGE_ACTION_NAME = "player.action.action_ad_user_consent_change"
        const val AD_DEVICE_ID_CHANGED_ACTION_NAME = "player.action.action_ad_device_id_changed"
        const val ACTION_BACKWARD = "player.action.action_backward"
        const val ACTION_FORWARD = "player.action.action_forward"
        const val ACTION_PREVIOUS = "player.action.action_previous"
        const val ACTION_NEXT = "player.action.action_next"

        /**
         * Keys for the values inside extras; each is written by one ExtrasFactory and read back
         * under the same key by ActionParser.
         */
        const val FORCE_STOP_ON_COMPLETION_MEDIA_ID_VALUE_KEY =
            "player.action.action_playback_force_stop_on_completion_media_id_value"
        const val CUSTOM_STOP_KEEP_AOD_POSITION_VALUE_KEY =
            "player.action.action_playback_custom_stop_keep_aod_position_value"
        const val UPDATE_SPEED_VALUE_KEY = "player.action.action_playback_update_speed_value"
        const val UPDATE_PITCH_VALUE_KEY = "player.action.action_playback_update_pitch_value"
        const val AD_USER_CONSENT_VALUE_KEY = "player.action.action_ad_user_consent_change_value"
        const val AD_DEVICE_ID_VALUE_KEY = "player.action.action_ad_device_id_changed_value"
    }

    /**
     * actionName is the string an action of this type is sent under; each value equals one of the
     * name constants above.
     */
    enum class ActionType(val actionName: String) {
        ENABLE_AUTO_NEXT_IN_PLAYLIST("player.action.action_enable_auto_next_in_playlist"),
        DISABLE_AUTO_NEXT_IN_PLAYLIST("player.action.action_disable_auto_next_in_playlist"),
        PLAYBACK_ENABLE_SKIP_SILENCE("player.action.action_playback_enable_skip_silence"),
        PLAYBACK_DISABLE_SKIP_SILENCE("player.action.action_playback_disable_skip_silence"),
        PLAYBACK_CUSTOM_STOP("player.action.action_playback_custom_stop"),
        PLAYBACK_FORCE_STOP_ON_COMPLETION("player.action.action_playback_force_stop_on_completion"),
        RETURN_TO_LIVE("player.action.action_return_to_live"),
        REPLAY("player.action.action_replay"),
        PLAYBACK_UPDATE_SPEED_AND_PITCH("player.action.action_playback_update_speed_and_pitch"),
        SKIP_AD("android.support.v4.media.session.action.SKIP_AD"),
        AD_USER_CONSENT_CHANGE("player.action.action_ad_user_consent_change"),
        AD_DEVICE_ID_CHANGED("player.action.action_ad_device_id_changed"),
        BACKWARD("player.action.action_backward"),
        FORWARD("player.action.action_forward"),
        PREVIOUS("player.action.action_previous"),
        NEXT("player.action.action_next")
    }

    /**
     * Flag actions like this one pass no extras, so the base extras stays null.
     */
    class EnableAutoNextAction : PlayerAction(ActionType.ENABLE_AUTO_NEXT_IN_PLAYLIST)

    class DisableAutoNextAction : PlayerAction(ActionType.DISABLE_AUTO_NEXT_IN_PLAYLIST)

    class EnableSkipSilenceAction : PlayerAction(ActionType.PLAYBACK_ENABLE_SKIP_SILENCE)

    class DisableSkipSilenceAction : PlayerAction(ActionType.PLAYBACK_DISABLE_SKIP_SILENCE)

    /**
     * The superclass argument can only reach static state, so the factory sits in the companion as
     * e and builds the Bundle before the base constructor runs.
     */
    class ForceStopOnCompletionAction(val mediaId: String?) :
        PlayerAction(ActionType.PLAYBACK_FORCE_STOP_ON_COMPLETION, ExtrasFactory.create(e, mediaId)) {

        companion object {
            private val e = ExtrasFactory()
        }

        /**
         * Wraps one media id in a fresh Bundle under FORCE_STOP_ON_COMPLETION_MEDIA_ID_VALUE_KEY;
         * create only forwards to buildBundle on the given instance.
         */
        class ExtrasFactory {
            companion object {
                fun create(e: ExtrasFactory, mediaId: String?) = e.buildBundle(mediaId)
            }

            fun buildBundle(mediaId: String?): Bundle {
                return Bundle().apply {
                    putString(FORCE_STOP_ON_COMPLETION_MEDIA_ID_VALUE_KEY, mediaId)
                }
            }
        }
    }

    /**
     * keepIxsaRex is kept both as a field and in extras under
     * CUSTOM_STOP_KEEP_AOD_POSITION_VALUE_KEY, which ActionParser reads back.
     */
    class CustomStopAction(val keepIxsaRex: Boolean) :
        PlayerAction(ActionType.PLAYBACK_CUSTOM_STOP, ExtrasFactory.create(e, keepIxsaRex)) {

        companion object {
            private val e = ExtrasFactory()
        }

        class ExtrasFactory {
            companion object {
                fun create(e: ExtrasFactory, keepIxsaRex: Boolean) = e.buildBundle(keepIxsaRex)
            }

            /**
             * Each call makes a new Bundle, so actions never share extras even though they share
             * the factory.
             */
            fun buildBundle(keepIxsaRex: Boolean): Bundle {
                return Bundle().apply {
                    putBoolean(CUSTOM_STOP_KEEP_AOD_POSITION_VALUE_KEY, keepIxsaRex)
                }
            }
        }
    }

    class ReturnToLiveAction : PlayerAction(ActionType.RETURN_TO_LIVE)

    class ReplayAction : PlayerAction(ActionType.REPLAY)

    /**
     * Speed and pitch go into extras unchanged here; clamping at zero happens only when
     * ActionParser rebuilds the action.
     */
    class UpdateSpeedAndPitchAction(val speed: Float, val pitch: Float) :
        PlayerAction(ActionType.PLAYBACK_UPDATE_SPEED_AND_PITCH, ExtrasFactory.create(f, speed, pitch)) {

        companion object {
            private val f = ExtrasFactory()
        }

        class ExtrasFactory {
            companion object {
                fun create(f: ExtrasFactory, speed: Float, pitch: Float) = f.buildBundle(speed, pitch)
            }

            /**
             * Both floats share one Bundle under separate keys, so a receiver must read both keys
             * to restore the pair.
             */
            fun buildBundle(speed: Float, pitch: Float): Bundle {
                return Bundle().apply {
                    putFloat(UPDATE_SPEED_VALUE_KEY, speed)
                    putFloat(UPDATE_PITCH_VALUE_KEY, pitch)
                }
            }
        }
    }

    class SkipAdAction : PlayerAction(ActionType.SKIP_AD)

    /**
     * The consent value is forwarded as given, null included, under AD_USER_CONSENT_VALUE_KEY.
     */
    class AdUserConsentChangeAction(val userConsentValue: String?) :
        PlayerAction(
            ActionType.AD_USER_CONSENT_CHANGE,
            ExtrasFactory.create(e, userConsentValue)
        ) {

        companion object {
            private val e = ExtrasFactory()
        }

        class ExtrasFactory {
            companion object {
                fun create(e: ExtrasFactory, value: String?) = e.buildBundle(value)
            }

            fun buildBundle(value: String?): Bundle {
                return Bundle().apply {
                    putString(AD_USER_CONSENT_VALUE_KEY, value)
                }
            }
        }
    }

    /**
     * Same shape as the consent action, with the device id under AD_DEVICE_ID_VALUE_KEY.
     */
    class AdDeviceIdChangedAction(val deviceId: String?) :
        PlayerAction(
            ActionType.AD_DEVICE_ID_CHANGED,
            ExtrasFactory.create(e, deviceId)
        ) {

        companion object {
            private val e = ExtrasFactory()
        }

        class ExtrasFactory {
            companion object {
                fun create(e: ExtrasFactory, deviceId: String?) = e.buildBundle(deviceId)
            }

            fun buildBundle(deviceId: String?): Bundle {
                return Bundle().apply {
                    putString(AD_DEVICE_ID_VALUE_KEY, deviceId)
                }
            }
        }
    }

    /**
     * Actions without data are singletons, so ActionParser returns the same instance every time
     * and they compare equal by identity.
     */
    object BackwardAction : PlayerAction(ActionType.BACKWARD)

    object ForwardAction : PlayerAction(ActionType.FORWARD)

    object PreviousAction : PlayerAction(ActionType.PREVIOUS)

    object NextAction : PlayerAction(ActionType.NEXT)

    /**
     * Turns an action name and its extras back into a PlayerAction; an unknown name gives null.
     */
    object ActionParser {
        /**
         * Data-free names yield an action whatever the extras hold, while the data-carrying names
         * other than custom stop need non-null extras and otherwise return null.
         */
        fun fromAction(action: String, extras: Bundle?): PlayerAction? {
            return when (action) {
                ENABLE_AUTO_NEXT_IN_PLAYLIST_ACTION_NAME -> EnableAutoNextAction()
                DISABLE_AUTO_NEXT_IN_PLAYLIST_ACTION_NAME -> DisableAutoNextAction()
                PLAYBACK_ENABLE_SKIP_SILENCE_ACTION_NAME -> EnableSkipSilenceAction()
                PLAYBACK_DISABLE_SKIP_SILENCE_ACTION_NAME -> DisableSkipSilenceAction()
                // Custom stop is the one data action with a fallback: with no extras, or no flag
                // in them, keepIxsaRex becomes false.
                PLAYBACK_CUSTOM_STOP_ACTION_NAME -> extras?.let {
                    CustomStopAction(
                        extras.getBoolean(
                            CUSTOM_STOP_KEEP_AOD_POSITION_VALUE_KEY,
                            false
                        )
                    )
                } ?: CustomStopAction(false)
                // Null extras give null here rather than an action; extras without the key give an
                // action whose mediaId is null.
                PLAYBACK_FORCE_STOP_ON_COMPLETION_ACTION_NAME -> extras?.let {
                    ForceStopOnCompletionAction(
                        extras.getString(
                            FORCE_STOP_ON_COMPLETION_MEDIA_ID_VALUE_KEY,
                            null
                        )
                    )
                }
                ACTION_RETURN_TO_LIVE -> ReturnToLiveAction()
                ACTION_REPLAY -> ReplayAction()
                // Missing keys default to 1f and negatives are raised to 0f; for example, speed
                // -0.5 with no pitch key yields speed 0f and pitch 1f.
                PLAYBACK_UPDATE_SPEED_AND_PITCH_ACTION_NAME -> extras?.let {
                    UpdateSpeedAndPitchAction(
                        max(0f, extras.getFloat(UPDATE_SPEED_VALUE_KEY, 1f)),
                        max(0f, extras.getFloat(UPDATE_PITCH_VALUE_KEY, 1f))
                    )
                }
                ACTION_SKIP_AD -> SkipAdAction()
                AD_USER_CONSENT_CHANGE_ACTION_NAME -> extras?.let {
                    // A missing key yields an action whose userConsentValue is null, not a null
                    // action.
                    AdUserConsentChangeAction(extras.getString(AD_USER_CONSENT_VALUE_KEY, null))
                }
                AD_DEVICE_ID_CHANGED_ACTION_NAME -> extras?.let {
                    AdDeviceIdChangedAction(extras.getString(AD_DEVICE_ID_VALUE_KEY, null))
                }
                // These return the shared objects instead of new instances.
                ACTION_BACKWARD -> BackwardAction
                ACTION_FORWARD -> ForwardAction
                ACTION_PREVIOUS -> PreviousAction
                ACTION_NEXT -> NextAction
                else -> null
            }
        }
    }
}
