package me.greenlight.partner.authentication

/**
 * Entity responsible to fetch the tokens required for accessing the partner APIs.
 */
public interface GreenlightSDKAuthentication {

    /**
     * @return the token data with th access token
     */
    public suspend fun fetchNewToken(): TokenData?
}
