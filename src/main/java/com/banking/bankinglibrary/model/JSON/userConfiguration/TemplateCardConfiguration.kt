package com.banking.bankinglibrary.model.JSON.userConfiguration

/** The home page's two template cards: each an image and the link it opens. */
class TemplateCardConfiguration(
    val topImageUrl: String? = null,
    val topLinkUrl: String? = null,
    val bottomImageUrl: String? = null,
    val bottomLinkUrl: String? = null,
)
