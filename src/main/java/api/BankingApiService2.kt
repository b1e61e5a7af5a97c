package api

/** The Retrofit service of the XML endpoint whose errors ErrorFallbackApi wraps, as it creates it. */
interface BankingApiService2
