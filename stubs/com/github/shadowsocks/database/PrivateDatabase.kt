// Stand-in for shadowsocks-android's PrivateDatabase: its profile table, held in memory.
package com.github.shadowsocks.database

object PrivateDatabase {
    class ProfileDao {
        /**
         * Nothing here adds to this map, so every lookup gives null.
         */
        private val profiles = mutableMapOf<Long, Profile>()

        /** getById: the saved profile, or null. */
        fun f(id: Long): Profile? = synchronized(profiles) { profiles[id] }
    }

    private val profileDao = ProfileDao()

    /** profileDao */
    @JvmStatic
    fun p(): ProfileDao = profileDao
}
