/*
 * Keeps one Global object as a JSON string in a private preferences file, behind the Repository
 * interface. getInstance creates the single instance lazily, and its init opens the file and one
 * editor that every write reuses. persist and update both put the same key and commit, so the last
 * write replaces the one before. findOne reads that key back and decodes it, or returns null when
 * nothing is stored.
 */
package com.fenriria.fieldvisitrecord.sharedpreferences

import android.content.Context
import android.content.SharedPreferences
import com.fenriria.geokrishi.partner.arc_component.Repository
import com.fenriria.geokrishi.partner.sharedpreferences.Global
import com.fenriria.geokrishi.partner.utils.GsonUtils
import com.fenriria.geokrishi.partner.utils.Logger

class AppGlobalManager private constructor(private val context: Context) : Repository<Global> {

   companion object {
      val TAG = "AppGlobalManager"
      val PREF_NAME = "PREFERENCE_GLOBAL"
      var instance: AppGlobalManager? =
         null

      /**
       * Only the first call builds the instance, so a context passed on any later call is ignored.
       */
      fun getInstance(context: Context): AppGlobalManager {
         if (instance == null) {
            instance =
               AppGlobalManager(
                  context
               )
         }

         return instance!!
      }
   }

   private var sharedPreferences: SharedPreferences? = null
   private var editor: SharedPreferences.Editor? = null

   init {
      initSharedPreferences()
   }

   private fun initSharedPreferences() {
      sharedPreferences = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE)
      editor = sharedPreferences!!.edit()
   }

   override fun persist(entity: Global?) {
      if (entity != null) {
         editor!!.putString(Global.TAG, GsonUtils.toGsString(entity))
         // commit writes at once and blocks until the write is done.
         editor!!.commit()
      } else {
         Logger.log(" cant persist")

      }
   }

   override fun update(entity: Global?) {
      if (entity != null) {
         editor!!.putString(Global.TAG, GsonUtils.toGsString(entity))
         editor!!.commit()
      } else {
         Logger.log(" cant update")
      }
   }

   override fun delete(entity: Global) {
   }


   override fun findOne(): Global? {
      val data = sharedPreferences!!.getString(Global.TAG, null)
      return if (data != null) {
         GsonUtils.toGsObject(data, Global::class.java)
      } else {
         Logger.log("Global is inactive")
         null
      }
   }

   fun checkSessionActiveOrNot() {
      val data = sharedPreferences!!.getString(Global.TAG, null)
      if (data != null) {
         GsonUtils.toGsObject(data, Global::class.java)
      }
   }

   override fun findAll(): List<Global>? {
      return null
   }

   override fun findById(id: Any): Global? {
      return null
   }

   override fun deleteAll() {
      // Clears every key in PREF_NAME, not just Global.TAG, because the editor belongs to the
      // whole file.
      editor!!.clear()
      editor!!.commit()
   }
}
