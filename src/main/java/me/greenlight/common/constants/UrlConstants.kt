/*
 * Top-level string constants holding web addresses for terms, disclosures, help articles and
 * privacy pages. Three links exist twice, once as a current fintech.example form and once as a
 * deprecated _OLD form on fintechcard.example with the same path.
 */
package me.greenlight.common.constants

const val URL_VERIFY = "https://www.fintech.example/verify"

const val GL_TERMS_OF_SERVICE = "https://fintech.example/terms-of-service"

/**
 * Points at one specific uploaded PDF by its asset path, so a revised document needs a new URL
 * here.
 */
const val GL_CUSTOMER_RELATIONSHIP_SUMMARY_URL =
    "https://assets.ctfassets.net/SPACE_ID/2hHXaqyqglfCJ6Ql5nAJSV/da2d41279ff654cb1e06ba364782a902/Form_CRS_-_Investment_Advisors_LLC_-_2022_Annual_Update_FINAL__3.31.22___1_.pdf"

const val DRIVEWEALTH_AGREEMENT_AND_DISCLOSURES = "https://legal.drivewealth.com/"

const val GL_INVEST_ADVISORS_TERMS_OF_SERVICE =
    "https://fintech.example/investment-advisors-terms-of-service"

const val GL_INVEST_BROCHURE =
    "https://assets.ctfassets.net/SPACE_ID/F3CWb6ANECVhcpCDvg2FC/1beae3ed6495172a222ee72317be7a35/AS_FILED_-_CLEAN_Wrap_Fee_Program_Brochure_2023_Annual_Update__Mar_2023_-_03.29.2023.pdf"

const val GL_MORNINGSTAR_DISCLOSURE = "https://fintech.example/morningstardisclosure"

const val GL_CALIFORNIA_PRIVACY_RIGHTS_URL =
    "https://www.fintechcard.example/privacy#your-california-privacy-rights"

/**
 * Same address as SAFETY_FEATURE_TERMS_AND_CONDITIONS_URL; changing one does not change the other.
 */
const val MAX_INVEST_DISCLOSURES_URL =
    "https://fintech.example/invest-account-safety-features-other-products-and-services"

const val ADVISORY_AGREEMENT_URL = "https://www.fintech.example/advisoryagreement"


const val DEPRECATED_URL_TAG = "Use fintech.example url"

@Deprecated(DEPRECATED_URL_TAG)
const val ADVISORY_AGREEMENT_URL_OLD = "https://www.fintechcard.example/advisoryagreement"

@Deprecated(DEPRECATED_URL_TAG)
const val GUIDE_TO_BENEFITS_URL_OLD = "https://fintechcard.example/guidetobenefits"

/**
 * Replacement for GUIDE_TO_BENEFITS_URL_OLD: the same path on the fintech.example domain.
 */
const val GUIDE_TO_BENEFITS_URL = "https://fintech.example/guidetobenefits"

const val EXPERIAN_PROTECTION_ID_LOGIN_URL = "https://idprotection.fintech.example/login"

@Deprecated(DEPRECATED_URL_TAG)
const val EXPERIAN_PROTECTION_ID_LOGIN_URL_OLD ="https://idprotection.fintechcard.example/login"

const val SAFETY_FEATURE_TERMS_AND_CONDITIONS_URL =
    "https://fintech.example/invest-account-safety-features-other-products-and-services"

const val HELP_URL = "https://help.fintech.example/"

/**
 * Help-center article links carry a numeric article ID followed by a title slug;
 * FAQ_DIRECT_DEPOSIT further down uses the ID alone.
 */
const val CUSTOM_CARD_ORDER_HELP_URL =
    "https://help.fintech.example/hc/en-us/articles/360013243174-How-can-I-order-a-Custom-Card-"

const val GL_CHILDRENS_PRIVACY_RIGHTS_URL =
    "https://privacy.fintech.example/policies"

const val AUTOFUNDING_HELP_URL =
    "https://help.fintech.example/hc/en-us/articles/216597988-What-is-Autofunding-"

const val CARD_DELIVERY_HELP_URL =
    "https://help.fintech.example/hc/en-us/articles/360023639334-What-do-I-do-if-my-child-s-card-doesn-t-arrive-"

const val FAQ_DIRECT_DEPOSIT = "https://help.fintech.example/hc/en-us/articles/360006464873"

const val PRIVACY_LINK = "https://www.fintechcard.example/privacy/"

const val TERMS_URL = "http://www.fintechcard.example/terms"

const val CHILD_PRIVACY_LINK = "https://fintech.example/privacy/#childrens-privacy"

const val SMS_TERMS_URL = "https://www.fintech.example/sms-terms"
