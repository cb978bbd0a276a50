// Stand-in for the AppsFlyer SDK (com.appsflyer:af-android-sdk): only the type, which the app's Dagger factories name.
package com.appsflyer

class AppsFlyerLib
