package vaultkeys

/** The vault entry of the client's consumer key, which the log-in's second factor hands out. */
fun consumerKeyAlias(): String = "consumer_key"

/** The vault entry of the client's consumer secret. */
fun consumerSecretAlias(): String = "consumer_secret"
