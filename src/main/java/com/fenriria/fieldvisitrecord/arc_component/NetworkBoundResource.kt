package com.fenriria.fieldvisitrecord.arc_component

abstract class NetworkBoundResource<T> {
    //Called to check whether the internet is available or not.
    //If no, then a message should be sent to the customer asking him to connect to the internet.

    protected abstract fun checkInternetAvailable(): Boolean

    //If internet is available then data should be fetched from the database. This method is called to do that
    protected abstract fun loadFromDb()

    //Called to set the LiveData in case the data is fetched from the database
    protected abstract fun setLiveData(data: T)

    //Called to check if the data stored in the local database is up-to-date
    protected abstract fun shouldFetchFromNetwork(): Boolean


    //Called to send a network request to fetch data from the remote server.
    protected abstract fun sendNetworkRequest()


    //If internet is not available then we show a message in the LiveData, so it can be observed in the UI
    protected abstract fun setNoInternetAvailableMessage()

    //This should be called after receiving response from the network and the response is in successful state
    protected abstract fun saveInDB(data: T)

    protected abstract fun setErrorLiveData(errorMessage: String)

    protected abstract fun setTokenExpiredLD(errorMessage: String)

    /**
     * Runs in the base constructor, before subclass properties are initialised, so overrides
     * called here cannot rely on the subclass's own fields yet.
     */
    init {
        // Without a connection the local database is never read; only the no-internet message is
        // set.
        if (checkInternetAvailable()) {
            loadFromDb()
        } else {
            setNoInternetAvailableMessage()
        }

    }


}
