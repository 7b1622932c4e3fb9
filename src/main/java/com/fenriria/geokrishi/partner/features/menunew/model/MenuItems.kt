/*
 * Holds one menu entry, whose icon is an Int rather than a String.
 */
package com.fenriria.geokrishi.partner.features.menunew.model

data class MenuItems (
    var id:Int =0,
    var name:String = "",
    var icon:Int?=null,
    var slug:String?=null
) : java.io.Serializable
