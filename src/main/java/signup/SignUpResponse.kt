/*
 * Holds a sign-up result whose customer id is required and whose account id may be null.
 */
package signup

data class SignUpResponse(val accountId: String?, val customerId: String)
