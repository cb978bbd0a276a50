package com.prineno

/**
 * Marks the screens of each flow; BaseActivity reads them to decide where a user's state routes.
 */
annotation class MainFlow

annotation class LoginFlow

annotation class PurchaseFlow

annotation class TestFlow
