package com.zalrito.shared.pojo

/**
 * Класс [ICOnboardingItem] обеспечивает владение полями элемента онбординга
 *
 * @param id идентификатор элемента
 * @param text текст элемента
 * @param target таргет, на который должно указывать окно с текстом
 * @param tab номер таба, с которого отображается окно с текством
 */
class ICOnboardingItem(
    val id: Int,
    val text: String,
    val target: String,
    val tab: Int?,
)
