/*
 * Supplies string keys for ad units and other lookups, and groups the enums that the ads3
 * interfaces use for position, lifecycle, config scope, player state and related settings. Most of
 * the enums carry a public int value set by their constructor, and that value can differ from
 * ordinal(), so code that exchanges these numbers should read value. ProcessorType, AdPosition and
 * DurationType override toString to give fixed names.
 */
package ads3;

public interface AdStrings {

    /** The ad unit of the pause slot (pauseroll). */
    public String getPauseMidrollKey();

    /** The ad unit of a midroll slot. */
    public String getMidrollKey();

    /**
     * The numbered key getters run from 01 to 78 and each return one string. Callers must pick the
     * exact getter, since nothing here maps a name to a number.
     */
    public String getKey01();

    public String getKey02();

    public String getKey03();

    public String getKey04();

    public String getKey05();

    public String getKey06();

    public String getKey07();

    public String getKey08();

    public String getKey09();

    public String getKey10();

    public String getKey11();

    public String getKey12();

    public String getKey13();

    public String getKey14();

    public String getKey15();

    public String getKey16();

    public String getKey17();

    public String getKey18();

    public String getKey19();

    public String getKey20();

    public String getKey21();

    public String getKey22();

    public String getKey23();

    public String getKey24();

    public String getKey25();

    public String getKey26();

    public String getKey27();

    public String getKey28();

    public String getKey29();

    public String getKey30();

    public String getKey31();

    public String getKey32();

    public String getKey33();

    public String getKey34();

    public String getKey35();

    public String getKey36();

    public String getKey37();

    public String getKey38();

    public String getKey39();

    public String getKey40();

    public String getKey41();

    public String getKey42();

    public String getKey43();

    public String getKey44();

    public String getKey45();

    public String getKey46();

    public String getKey47();

    public String getKey48();

    public String getKey49();

    public String getKey50();

    public String getKey51();

    public String getKey52();

    public String getKey53();

    public String getKey54();

    public String getKey55();

    public String getKey56();

    public String getKey57();

    public String getKey58();

    public String getKey59();

    public String getKey60();

    public String getKey61();

    public String getKey62();

    public String getKey63();

    public String getKey64();

    public String getKey65();

    public String getKey66();

    public String getKey67();

    public String getKey68();

    public String getKey69();

    public String getKey70();

    public String getKey71();

    public String getKey72();

    public String getKey73();

    public String getKey74();

    public String getKey75();

    public String getKey76();

    public String getKey77();

    public String getKey78();



    /**
     * Has no value field, so its only numeric form is ordinal(): VIDEO_CONTROLS is 0 through OTHER
     * at 3, and reordering the constants changes those numbers. AdSession.addFriendlyObstruction
     * takes it as the purpose of an obstruction view.
     */
    public static enum CloseReason {
        VIDEO_CONTROLS,
        CLOSE_AD,
        NOT_VISIBLE,
        OTHER;


    }

    /**
     * Values start at 1: PauseButtonClicked is 1 and ResumeButtonClicked is 2, one above their
     * ordinals.
     */
    public static enum PlaybackButton {
        PauseButtonClicked(1),
        ResumeButtonClicked(2);

       public final int value;
        private PlaybackButton(int value) {
            this.value = value;
        }



    }

    /**
     * Values 0 to 8 follow declaration order, so value and ordinal() agree only while the
     * constants keep this order.
     */
    public static enum CompanionMode {
        STAND_ALONE(0),
        KEEP_ORIGINAL(1),
        FIRST_COMPANION_ONLY(2),
        FIRST_COMPANION_OR_STAND_ALONE(3),
        FIRST_COMPANION_THEN_STAND_ALONE(4),
        FIRST_COMPANION_OR_NO_STAND_ALONE(5),
        NO_STAND_ALONE(6),
        NO_STAND_ALONE_IF_TEMPORAL(7),
        FIRST_COMPANION_OR_NO_STAND_ALONE_IF_TEMPORAL(8);

        public final int value;
        private CompanionMode(int value) {
            this.value = value ;
        }

    }

    /**
     * Has no value field; the text form comes from ordinal(), so it is tied to declaration order.
     */
    public static enum ProcessorType {
        RENDERER,
        TRANSLATOR;



        @Override
        public String toString() {
            String result;
            // A constant inserted before TRANSLATOR would shift which name TRANSLATOR prints,
            // because the cases are keyed by position and not by constant.
            switch(this.ordinal()) {
                case 0:
                    result = "renderer";
                    break;
                case 1:
                    result = "translator";
                    break;
                default:
                    result = super.toString();
            }

            return result;
        }
    }

    /**
     * Values run 1 to 6, one above each ordinal. AdSession.getAdsForPosition and
     * AdPlayer.getPosition use this type.
     */
    public static enum AdPosition {
        PREROLL(1),
        MIDROLL(2),
        POSTROLL(3),
        OVERLAY(4),
        DISPLAY(5),
        PAUSE_MIDROLL(6);

        public final int value ;
        AdPosition(int value){
            this.value = value ;
        }

        @Override
        public String toString() {
            String result;
            // Maps by ordinal, not value: MIDROLL has ordinal 1 and prints "midroll" even though
            // its value is 2. A new constant needs its own case, or it prints its uppercase
            // constant name through the default branch.
            switch(this.ordinal()) {
                case 0:
                    result = "preroll";
                    break;
                case 1:
                    result = "midroll";
                    break;
                case 2:
                    result = "postroll";
                    break;
                case 3:
                    result = "overlay";
                    break;
                case 4:
                    result = "display";
                    break;
                case 5:
                    result = "pause_midroll";
                    break;
                default:
                    result = super.toString();
            }

            return result;
        }
    }

    /**
     * Values 1 to 7 follow declaration order, one above each ordinal; AdSession.notifyLifecycle
     * takes this type.
     */
    public static enum LifecycleState {
        CREATED(1),
        STARTED(2),
        RESTARTED(3),
        PAUSED(4),
        RESUMED(5),
        STOPPED(6),
        DESTROYED(7);


        public final int value ;
         LifecycleState(int value) {
            this.value = value;
        }


    }

    /**
     * Values 0 to 5 equal the ordinals; AdSession.setConfigValue takes this type as its scope
     * argument.
     */
    public static enum ConfigScope {
        PROFILE(0),
        GLOBAL(1),
        SLOT(2),
        CREATIVE(3),
        RENDITION(4),
        OVERRIDE(5);

        public final int value;
        private ConfigScope(int value) {
            this.value = value;
        }


    }

    /**
     * Value skips 1: TEMPORAL is 0 and NON_TEMPORAL is 2, while their ordinals are 0 and 1.
     * Converting by ordinal would give 1 for NON_TEMPORAL instead of 2.
     */
    public static enum TemporalType {
        TEMPORAL(0),
        NON_TEMPORAL(2);

        public final int value ;


        private TemporalType(int temporalType) {
            this.value = temporalType;
        }

    }

    /**
     * Values 1 to 4, one above each ordinal; AdSession.setPlayerState takes this type.
     */
    public static enum PlayerState {
        PLAYING(1),
        PAUSED(2),
        STOPPED(3),
        COMPLETED(4);
        public final int value;




        private PlayerState(int value) {
            this.value = value;
        }

    }

    /**
     * Values 0 to 3 equal the ordinals.
     */
    public static enum AttentionMode {
        NONE(0),
        ATTENDED(1),
        UNATTENDED(2),
        CLICK_TO_PLAY(3);
        public final int value;


        private AttentionMode(int attentionMode) {
            this.value = attentionMode;
        }

    }

    /**
     * EXACT is 1 and VARIABLE is 2, one above their ordinals.
     */
    public static enum DurationType {
        EXACT(1),
        VARIABLE(2);

        public  final int value;


        private DurationType(int durationType) {
            this.value = durationType;
        }

        @Override
        public String toString() {
            // Every constant other than EXACT prints as "VARIABLE", so an added constant would
            // print that too.
            return this == EXACT ? "EXACT" : "VARIABLE";
        }
    }

    /**
     * ON_DEMAND is 0 and LIVE is 1, matching their ordinals.
     */
    public static enum StreamType {
        ON_DEMAND(0),
        LIVE(1);

        public final int value;


        private StreamType(int streamType) {
            this.value = streamType;
        }

    }

    /**
     * Values 0 to 2 follow declaration order.
     */
    public static enum AdSystem {
        CUSTOM(0),
        FREEWHEEL(1),
        FREEWHEEL_GROUP(2);

        public final int value;


        private AdSystem(int adSystem) {
            this.value = adSystem;
        }

    }

    /**
     * ON is 0 and OFF is 1, the reverse of the usual false/true numbering, and DEFAULT is 2.
     */
    public static enum ToggleState {
        ON(0),
        OFF(1),
        DEFAULT(2);

        public final int value;


       private ToggleState(int toggleState) {
            this.value = toggleState;
        }

    }
}
