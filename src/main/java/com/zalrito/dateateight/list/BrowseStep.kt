package com.zalrito.dateateight.list

// 탐색 sub-flow 단계.
// ProposeOverview: uuid 인자.
sealed class BrowseStep(val route: String) {
    object Root : BrowseStep("root")
    /**
     * createRoute must keep the pattern's prefix; "abc" gives "propose_overview/abc".
     */
    object ProposeOverview : BrowseStep("propose_overview/{uuid}") {
        fun createRoute(uuid: String) = "propose_overview/$uuid"
    }
}
