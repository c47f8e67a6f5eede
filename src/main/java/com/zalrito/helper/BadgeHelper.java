/*
 * Reads the like, match and message counts from a response into two badge forms: a map keyed by
 * counter name and a two-slot array.
 */
package com.zalrito.helper;

import com.zalrito.shared.pojo.ICCounters;
import com.zalrito.shared.service.ICOnlineResponse;

import java.util.HashMap;
import java.util.Map;

public final class BadgeHelper {
    public static Map<String, Integer> getTopBadges(ICOnlineResponse response) {
        Map<String, Integer> badgeCounts = new HashMap<>();
        badgeCounts.put(ICCounters.LIKE, response.getCount(ICCounters.LIKE));
        badgeCounts.put(ICCounters.MATCH, response.getCount(ICCounters.MATCH));
        badgeCounts.put(ICCounters.MESSAGE, response.getCount(ICCounters.MESSAGE));

        return badgeCounts;
    }

    /**
     * Slot 0 holds likes and slot 1 holds matches plus messages: likes 3, matches 2 and messages 5
     * give [3, 7].
     */
    public static int[] getBottomBadges(ICOnlineResponse response) {
        return new int[] {
                response.getCount(ICCounters.LIKE),
                response.getCount(ICCounters.MATCH) + response.getCount(ICCounters.MESSAGE)
        };
    }
}
