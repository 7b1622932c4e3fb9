/*
 * Stores a single Session as a JSON string in the private SharedPreferences file
 * PREFERENCE_SESSION, under the key held in Session.TAG. getInstance builds one shared instance
 * from the first Context passed, and that instance opens the preferences and one Editor in its
 * constructor and reuses that Editor for every write. persist and update both serialize with
 * GsonUtils and commit synchronously, findOne parses the stored string back or returns null when
 * none is stored, and checkSessionActiveOrNot wipes the file when the stored session is flagged
 * inactive.
 */
package com.fenriria.geokrishi.partner.sharedpreferences

import android.content.Context
import android.content.SharedPreferences

import com.fenriria.geokrishi.partner.arc_component.Repository
import com.fenriria.geokrishi.partner.utils.GsonUtils

import timber.log.Timber

class SessionManager private constructor(private val context: Context) :
    Repository<Session> {
    private var sharedPreferences: SharedPreferences? = null
    private var editor: SharedPreferences.Editor? = null

    init {
        initSharedPreferences()
    }

    private fun initSharedPreferences() {
        sharedPreferences = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE)
        editor = sharedPreferences!!.edit()
    }


    /**
     * A null session is logged and ignored, leaving any session already stored untouched.
     */
    override fun persist(entity: Session?) {
        if (entity == null) {
            Timber.v(" cant persist")
            return
        }
        editor!!.putString(Session.TAG, GsonUtils.toGsString(entity))
        editor!!.commit()
    }

    override fun update(entity: Session?) {
        if (entity == null) {
            Timber.v(" cant update")
            return
        }
        editor!!.putString(Session.TAG, GsonUtils.toGsString(entity))
        editor!!.commit()
    }

    fun checkSessionActiveOrNot() {
        val sessionString = sharedPreferences!!.getString(Session.TAG, null)
        if (null != sessionString) {
            val session = GsonUtils.toGsObject(sessionString, Session::class.java)

            // deleteAll clears every key in this preferences file, not only the session entry.
            if (!session.isSessionActive) {
                deleteAll()
            }
        }
    }

    override fun findAll(): List<Session>? {
        return null
    }

    override fun findOne(): Session? {
        val sessionString = sharedPreferences!!.getString(Session.TAG, null)
        var session: Session? = null
        if (null != sessionString) {
            session = GsonUtils.toGsObject(sessionString, Session::class.java)

        } else {

            Timber.v("Session is inactive")
        }
        return session
    }

    override fun findById(id: Any): Session? {
        return null
    }

    override fun deleteAll() {
        editor!!.clear()
        editor!!.commit()

    }

    override fun delete(entity: Session) {}

    companion object {
        val TAG = "SessionManager"

        val PREF_NAME = "PREFERENCE_SESSION"
        var sessionManager: SessionManager? = null

        /**
         * Once the instance exists, later calls ignore their context argument.
         */
        fun getInstance(context: Context): SessionManager {

            if (sessionManager == null) {

                sessionManager = SessionManager(context)
            }
            return sessionManager!!
        }
    }
}
