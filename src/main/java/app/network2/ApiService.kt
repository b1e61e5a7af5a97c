package app.network2

/** The Retrofit service of the bank's REST API that ApiClient.createAPI() creates. */
interface ApiService
