/*
 * Maps program type strings to enum constants, with NONE for anything unrecognised. Each constant
 * keeps its string in type, and the companion's lookup scans values() in declaration order and
 * returns the first exact match.
 */
package fr.telrobex.apps.info.data.content.program;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public enum ProgramType {
    AUDIO("audio"),
    JT("jt"),
    MAGAZINE("magazine"),
    NONE("none");

    private final String type;

    /**
     * Singleton holder through which callers reach the lookup as
     * ProgramType.Companion.getTypeFromValue.
     */
    public static final Companion Companion = new Companion(null);

    ProgramType(String value) {
        this.type = value;
    }

    public final String getType() {
        return type;
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * The match is exact and case-sensitive, so "jt" gives JT but "JT" gives NONE. A null
         * value matches no constant and also gives NONE, so callers never receive null.
         */
        public final ProgramType getTypeFromValue(String value) {
            ProgramType type = null;
            for (ProgramType typeItem : ProgramType.values()) {
                if (Intrinsics.areEqual(typeItem.type, value)) {
                    type = typeItem;
                    break;
                }
            }

            if(type == null){
                return ProgramType.NONE;
            } else {
                return type;
            }
        }
    }
}
