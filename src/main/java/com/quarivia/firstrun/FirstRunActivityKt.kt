/*
 * Holds the ordered content of the first-run tour and builds the intent that opens it.
 */
@file:JvmName("FirstRunActivityKt")

package com.quarivia.firstrun

import android.content.Context
import android.content.Intent

/**
 * List order is the pager's page order; each entry pairs title and description string resources
 * with an image base name, e.g. "tour01" becomes images/tour/tour01.jpg through
 * TourPage.imageAssetPath.
 */
internal val TOUR_PAGES = listOf(
    TourPage(com.prineno.R.string.bp_tour_welcome, com.prineno.R.string.bp_tour_welcome_blurb, "tour01"),
    TourPage(com.prineno.R.string.bp_tour_explore, com.prineno.R.string.bp_tour_explore_blurb, "tour02"),
    TourPage(com.prineno.R.string.bp_tour_create_collages, com.prineno.R.string.bp_tour_create_collages_desc, "tour03"),
    TourPage(com.prineno.R.string.bp_tour_easily_search, com.prineno.R.string.bp_tour_easily_search_desc, "tour04"),
    TourPage(com.prineno.R.string.bp_tour_inspirational_feed, com.prineno.R.string.bp_tour_inspirational_feed_desc, "tour05"),
    TourPage(com.prineno.R.string.bp_tour_save_creations, com.prineno.R.string.bp_tour_save_creations_desc, "tour06"),
    TourPage(com.prineno.R.string.bp_tour_color, com.prineno.R.string.bp_tour_color_desc, "tour07"),
    TourPage(com.prineno.R.string.bp_tour_borders, com.prineno.R.string.bp_tour_borders_desc, "tour08"),
    TourPage(com.prineno.R.string.bp_tour_creating_pic, com.prineno.R.string.bp_tour_creating_pic_desc, "tour09"),
    TourPage(com.prineno.R.string.bp_tour_editor_navigation, com.prineno.R.string.bp_tour_editor_navigation_desc, "tour10")
)

/**
 * FLAG_ACTIVITY_NEW_TASK allows starting the activity from a non-activity context; the trailing !!
 * only turns the platform return type into a non-null Intent.
 */
fun firstRunActivityIntent(context: Context): Intent =
    Intent(context, FirstRunActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)!!
