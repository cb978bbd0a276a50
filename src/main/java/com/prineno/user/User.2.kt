package com.prineno.user

private val adminEmails = setOf("admin@app-one.example", "templates@app-one.example",
    "admin@app-two.example", "templates@app-two.example")

val User.subscriptionType: SubscriptionType
  get() {
    return SubscriptionType.parse(subscriptionTypeKey)
  }

val User.showAll: Boolean
  get() {
    // Exact, case-sensitive match; a differently cased address is not treated as an admin.
    return adminEmails.contains(email)
  }
