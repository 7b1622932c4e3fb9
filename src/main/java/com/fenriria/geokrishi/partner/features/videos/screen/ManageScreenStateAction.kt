/*
 * Defines an action lambda that takes no arguments and has an empty body, so invoking it does
 * nothing.
 */
package com.fenriria.geokrishi.partner.features.videos.screen

internal val ManageScreenStateAction = { }
