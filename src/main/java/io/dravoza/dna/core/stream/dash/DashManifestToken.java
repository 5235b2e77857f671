/*
 * Maps each DASH manifest token to the XML attribute expressions that detect it. Every expression
 * carries the token's ordinal, so a match can be traced back to its token. Reordering the
 * constants therefore changes those ids.
 */
package io.dravoza.dna.core.stream.dash;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import kotlin.NoWhenBranchMatchedException;

public enum DashManifestToken {
    ABSOLUTE_URL, SUGGESTED_PRESENTATION_DELAY, IS_LIVE, IS_VOD;

    public final List<XMLAttribExpr> exprs() {
        switch (this) {
            case ABSOLUTE_URL:
                // Produces two expressions, one for the media attribute and one for the
                // initialization attribute, each using the pattern "http*" in VALUE mode.
                Iterable<String> attributes = Arrays.asList(
                        new String[]{"media", "initialization"});
                ArrayList<XMLAttribExpr> destination = new ArrayList<>(
                        2);
                for (String attribute : attributes) {
                    destination.add(new XMLAttribExpr(attribute, ordinal(),
                            "http*", XMLAttribExpr.MatchMode.VALUE));
                }
                return destination;
            case SUGGESTED_PRESENTATION_DELAY:
                return Collections.singletonList(new XMLAttribExpr("suggestedPresentationDelay", ordinal(), "*",
                        XMLAttribExpr.MatchMode.FULL));
            case IS_LIVE:
                // IS_LIVE and IS_VOD both inspect the type attribute and are told apart only by
                // the full value, dynamic or static.
                return Collections.singletonList(new XMLAttribExpr("type", ordinal(), "dynamic", XMLAttribExpr.MatchMode.FULL));
            case IS_VOD:
                return Collections.singletonList(new XMLAttribExpr("type", ordinal(), "static", XMLAttribExpr.MatchMode.FULL));
            default:
                throw new NoWhenBranchMatchedException();
        }
    }
}
