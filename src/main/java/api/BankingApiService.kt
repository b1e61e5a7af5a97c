package api

/** The Retrofit service of the header-validated (JSON) endpoint, as ResponseValidatingApi creates it. */
interface BankingApiService
