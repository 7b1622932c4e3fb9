/*
 * Holds one farm record read from JSON by Gson, with each constructor parameter bound to a JSON
 * key through @SerializedName and the nested Meta, HiwatIndex, SoilAttributes and Coord classes
 * mirroring the nested objects. Every parameter has a default, so Kotlin emits a no-argument
 * constructor; Gson builds the object from it and then overwrites only the keys present in the
 * JSON. A key sent as explicit null replaces the default with null. Soil values arrive three
 * times, flat on the farm, under soil_attributes and under meta.soil_attributes, and each copy is
 * read on its own with no link between them.
 */
package com.fenriria.geokrishi.partner.features.farmerLocation.dto

import com.google.gson.annotations.SerializedName

/**
 * FarmsDetail is a plain class rather than a data class, so equals compares identity and there is
 * no copy or componentN. The Any-typed fields (dateDeleted, farmType, irrigation, polygon) and the
 * elements of polygonArray take whatever Gson's Object adapter builds: a JSON object becomes a
 * map, an array a list and a number a Double, so "polygon": [[85, 27]] yields nested lists holding
 * 85.0 and 27.0. The Any() default is a bare object that has none of those shapes. sunShineHour
 * and sunshineTimeOfDay default to null, while the other strings default to "".
 */
class FarmsDetail (@SerializedName("a")
                          val a: Int? = 0,
                   @SerializedName("area")
                          val area: Double? = 0.0,
                   @SerializedName("aspect")
                          val aspect: Double? = 0.0,
                   @SerializedName("aspect_map")
                          val aspectMap: String? = "",
                   @SerializedName("b")
                          val b: Int? = 0,
                   @SerializedName("boron")
                          val boron: String? = "",
                   @SerializedName("c")
                          val c: Int? = 0,
                   @SerializedName("clay")
                          val clay: String? = "",
                   @SerializedName("created_date")
                          val createdDate: String? = "",
                   @SerializedName("date_deleted")
                          val dateDeleted: Any? = Any(),
                   @SerializedName("elevation")
                          val elevation: Double? = 0.0,
                   @SerializedName("farm_type")
                          val farmType: Any? = Any(),
                   @SerializedName("farmer")
                          val farmer: Int? = 0,
                   @SerializedName("id")
                          val id: Int? = 0,
                   @SerializedName("irrigation")
                          val irrigation: Any? = Any(),
                   @SerializedName("is_deleted")
                          val isDeleted: Boolean? = false,
                   @SerializedName("k20")
                          val k20: String? = "",
                   @SerializedName("land_measurement_type")
                          val landMeasurementType: String? = "",
                   @SerializedName("lat")
                          val lat: Double? = 0.0,
                   @SerializedName("locationName")
                          val locationName: String? = "",
                   @SerializedName("lon")
                          val lon: Double? = 0.0,
                   @SerializedName("maxRainfall")
                          val maxRainfall: String = "",
                   @SerializedName("maxTemp")
                          val maxTemp: String? = "",
                   @SerializedName("meta")
                          val meta: Meta? = Meta(),
                   @SerializedName("minRainfall")
                          val minRainfall: String = "",
                   @SerializedName("minTemp")
                          val minTemp: String = "",
                   @SerializedName("organicMatter")
                          val organicMatter: String? = "",
                   @SerializedName("p2o5")
                          val p2o5: String? = "",
                   @SerializedName("parentsoil")
                          val parentsoil: String? = "",
                   @SerializedName("ph")
                          val ph: Double? = 0.0,
                   @SerializedName("polygon")
                          val polygon: Any? = Any(),
                   @SerializedName("polygon_array")
                          val polygonArray: List<Any>? = listOf(),
                   @SerializedName("sand")
                          val sand: String? = "",
                   @SerializedName("slope")
                          val slope: Double? = 0.0,
                   @SerializedName("soil_attributes")
                          val soilAttributes: SoilAttributes? = SoilAttributes(),
                   @SerializedName("sunShineHour")
                          val sunShineHour: String? = null,
                   @SerializedName("sunshine_time_of_day")
                          val sunshineTimeOfDay: String? = null,
                   @SerializedName("totalNitrogen")
                          val totalNitrogen: String? = "",
                   @SerializedName("updated_date")
                          val updatedDate: String? = "",
                   @SerializedName("zn")
                          val zn: String? = "") {

    // Groups hiwat_index with a second soil_attributes block. That block uses Meta.SoilAttributes,
    // which is a separate type from FarmsDetail.SoilAttributes even though the fields match, so a
    // value of one cannot be assigned to the other without converting it field by field.
    data class Meta (@SerializedName("hiwat_index")
                     val hiwatIndex: HiwatIndex? = HiwatIndex(),
                     @SerializedName("soil_attributes")
                     val soilAttributes: SoilAttributes? = SoilAttributes()) {

        /**
         * Carries its own lat and lon, separate from the farm's top-level coordinates. A missing
         * index key leaves the empty list, while "index": null sets it to null, so callers must
         * handle both cases.
         */
        data class HiwatIndex (@SerializedName("index")
                               val index: List<Int>? = listOf(),
                               @SerializedName("lat")
                               val lat: Double? = 0.0,
                               @SerializedName("lon")
                               val lon: Double? = 0.0)

        /**
         * Uses the same keys as the flat soil fields on FarmsDetail. Only ph is a Double; the
         * other nutrient values are Strings, and Gson's string reading also accepts JSON numbers
         * as their literal text, so "clay": 23.5 arrives as "23.5".
         */
        data class SoilAttributes (@SerializedName("boron")
                                   val boron: String? = "",
                                   @SerializedName("clay")
                                   val clay: String? = "",
                                   @SerializedName("coord")
                                   val coord: Coord? = Coord(),
                                   @SerializedName("k20")
                                   val k20: String? = "",
                                   @SerializedName("organicMatter")
                                   val organicMatter: String? = "",
                                   @SerializedName("p2o5")
                                   val p2o5: String? = "",
                                   @SerializedName("parentsoil")
                                   val parentsoil: String? = "",
                                   @SerializedName("ph")
                                   val ph: Double? = 0.0,
                                   @SerializedName("sand")
                                   val sand: String? = "",
                                   @SerializedName("totalNitrogen")
                                   val totalNitrogen: String? = "",
                                   @SerializedName("zn")
                                   val zn: String? = "") {

            // Both coordinates default to 0.0, so when a key is absent the result cannot be told
            // apart from a real value of zero.
            data class Coord (@SerializedName("lat")
                              val lat: Double? = 0.0,
                              @SerializedName("lon")
                              val lon: Double? = 0.0)
        }
    }

    // Backs the top-level soilAttributes field with the same eleven fields as Meta.SoilAttributes.
    // Editing the fields of one class leaves the other unchanged, so the two JSON blocks can drift
    // apart if only one is updated.
    data class SoilAttributes (@SerializedName("boron")
                               val boron: String? = "",
                               @SerializedName("clay")
                               val clay: String? = "",
                               @SerializedName("coord")
                               val coord: Coord? = Coord(),
                               @SerializedName("k20")
                               val k20: String? = "",
                               @SerializedName("organicMatter")
                               val organicMatter: String? = "",
                               @SerializedName("p2o5")
                               val p2o5: String? = "",
                               @SerializedName("parentsoil")
                               val parentsoil: String? = "",
                               @SerializedName("ph")
                               val ph: Double? = 0.0,
                               @SerializedName("sand")
                               val sand: String? = "",
                               @SerializedName("totalNitrogen")
                               val totalNitrogen: String? = "",
                               @SerializedName("zn")
                               val zn: String? = "") {

        /**
         * Is a separate type from Meta.SoilAttributes.Coord, with the same lat and lon defaults of
         * 0.0.
         */
        data class Coord (@SerializedName("lat")
                          val lat: Double? = 0.0,
                          @SerializedName("lon")
                          val lon: Double? = 0.0)
    }
}
