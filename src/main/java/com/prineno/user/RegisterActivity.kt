/*
 * Reuses LoginActivity unchanged, marked with the LoginFlow and PurchaseFlow annotations.
 */
package com.prineno.user

import com.prineno.LoginFlow
import com.prineno.PurchaseFlow

@LoginFlow
@PurchaseFlow
class RegisterActivity : LoginActivity()
