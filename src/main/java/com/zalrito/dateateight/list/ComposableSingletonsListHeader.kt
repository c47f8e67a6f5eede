/*
 * Holds two ready-made composable lambdas, each drawing one drawable as a 20dp Icon, so they can
 * be passed straight into header icon slots.
 */
package com.zalrito.dateateight.list

import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.zalrito.dateateight.R

// 헤더의 뒤로가기 / 더보기 아이콘 (기본 tint 사용).
internal val backIcon: @Composable () -> Unit = {
    Icon(painter = painterResource(R.drawable.icon_back), contentDescription = null, modifier = Modifier.size(20.dp))
}

/**
 * As with backIcon, the null contentDescription marks this icon as decorative, so accessibility
 * services do not announce it.
 */
internal val moreIcon: @Composable () -> Unit = {
    Icon(painter = painterResource(R.drawable.icon_more), contentDescription = null, modifier = Modifier.size(20.dp))
}
