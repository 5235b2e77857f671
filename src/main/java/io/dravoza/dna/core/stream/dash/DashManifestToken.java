package io.dravoza.dna.core.stream.dash;

import collections.Lists;
import collections.Arrays;
import collections.Collections;

import java.util.ArrayList;
import java.util.List;

import kotlin.NoWhenBranchMatchedException;

public enum DashManifestToken {
    ABSOLUTE_URL, SUGGESTED_PRESENTATION_DELAY, IS_LIVE, IS_VOD;

    /**
     * Each expression carries ordinal() as its id, so reordering the constants changes the ids.
     */
    public final List<XMLAttribExpr> exprs() {
        switch (this) {
            case ABSOLUTE_URL:
                // One VALUE-mode expression per attribute, matching values that start with "http".
                // The list is presized to 2.
                Iterable<String> attributes = (Iterable) Arrays.listOf(
                        new String[]{"media", "initialization"});
                ArrayList<XMLAttribExpr> destination = new ArrayList<>(
                        Collections.sizeOrDefault(attributes, 10));
                for (String attribute : attributes) {
                    destination.add(new XMLAttribExpr(attribute, ordinal(),
                            "http*", XMLAttribExpr.MatchMode.VALUE));
                }
                return destination;
            case SUGGESTED_PRESENTATION_DELAY:
                return Lists.of(new XMLAttribExpr("suggestedPresentationDelay", ordinal(), null,
                        null, 12, null));
            case IS_LIVE:
                // In DASH, type "dynamic" marks a live stream and "static" marks an on-demand one.
                return Lists.of(new XMLAttribExpr("type", ordinal(), "dynamic", null, 8, null));
            case IS_VOD:
                return Lists.of(new XMLAttribExpr("type", ordinal(), "static", null, 8, null));
            default:
                throw new NoWhenBranchMatchedException();
        }
    }
}
