/*
 * Draws a horizontally scrolling row of pill-shaped tab labels, one per entry in tabs in list
 * order. The active tab is shown inverted and has no click handler, while every other tab is
 * outlined and clickable. Labels come from each tab's translated text. A tap only reports the
 * chosen tab through action and changes no state here, so the caller must pass the new activeTab
 * back in for the highlight to move.
 */
package com.zalrito.dateateight.list

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import com.zalrito.coredesignsystem.TokenText
import com.zalrito.coredesignsystem.color.background
import com.zalrito.coredesignsystem.color.border
import com.zalrito.coredesignsystem.color.ICColorToken
import com.zalrito.coredesignsystem.font.ICFontToken
import com.zalrito.dateateight.domain.DateAtEightTab
import com.zalrito.shared.models.translations.DateAtEightTabsTranslation

@Composable
fun DateAtEightTabs(
    translations: DateAtEightTabsTranslation,
    tabs: List<DateAtEightTab>,
    activeTab: DateAtEightTab,
    action: (DateAtEightTab) -> Unit,
    modifier: Modifier = Modifier
) {
    LazyRow(
        contentPadding = PaddingValues(horizontal = 24.dp, vertical = 16.dp),
        horizontalArrangement = Arrangement.spacedBy(16.dp),
        verticalAlignment = Alignment.CenterVertically,
        modifier = modifier
    ) {
        tabs.forEach { tab ->
            item {
                // Tabs are matched to activeTab with ==, so if activeTab is missing from tabs
                // every pill is drawn outlined, and tapping the active pill never calls action.
                if (tab == activeTab) {
                    TokenText(
                        tab.translated(translations),
                        fontToken = ICFontToken.BodyToken(ICFontToken.Body.emphasis),
                        colorToken = ICColorToken.TextToken(ICColorToken.Text.inverse),
                        modifier = Modifier
                            .clip(RoundedCornerShape(50))
                            .background(ICColorToken.BgToken(ICColorToken.Bg.inverse))
                            .padding(horizontal = 16.dp, vertical = 8.dp),
                    )
                } else {
                    TokenText(
                        tab.translated(translations),
                        fontToken = ICFontToken.BodyToken(ICFontToken.Body.base),
                        colorToken = ICColorToken.TextToken(ICColorToken.Text.primary),
                        modifier = Modifier
                            .clip(RoundedCornerShape(50))
                            .background(ICColorToken.BgToken(ICColorToken.Bg.primary))
                            .border(1.dp, ICColorToken.BorderToken(ICColorToken.Border.primary), RoundedCornerShape(50))
                            .clickable {
                                action(tab)
                            }
                            .padding(horizontal = 16.dp, vertical = 8.dp),
                    )
                }
            }
        }
    }
}
