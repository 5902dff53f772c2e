/*
 * Gives app code one shared entry point to the excluded-number store and forwards every call
 * unchanged to an ExcludedNumbersRepository. getInstance builds the instance on first use, with
 * the SQLite-backed repository and the application context from ACR.
 */
package com.solneto.phonerecording.core.db;

import com.solneto.phonerecording.core.ACR;
import com.solneto.xbqcore.base.AppExecutors;

import java.util.List;

public class ExcludedNumbersSvc {
    public static volatile ExcludedNumbersSvc _instance;
    public ExcludedNumbersRepository excludedNumbersRepository;

    /**
     * Any ExcludedNumbersRepository implementation can be passed in place of the database one.
     */
    public ExcludedNumbersSvc(AppExecutors appExecutors,
                              ExcludedNumbersRepository excludedNumbersRepository){
        this.excludedNumbersRepository = excludedNumbersRepository;
    }

    public static void init(){
        synchronized(ExcludedNumbersSvc.class){
            if (_instance == null){
                _instance = new ExcludedNumbersSvc(new AppExecutors(),
                        ExcludedNumbersDbHelper.getRepository(ACR.getContext()));
            }
        }
    }

    public static ExcludedNumbersSvc getInstance(){
        // The volatile field lets this unlocked check skip the lock once the instance exists. init
        // checks again under the lock, so racing first callers still create only one instance.
        if (_instance == null){
            init();
        }

        return _instance;
    }

    public void deleteNumber(String number) {
        excludedNumbersRepository.deleteNumber(number);
    }

    public boolean queryNumber(String number) {
        return excludedNumbersRepository.queryNumber(number);
    }

    public List<String> allExcludeNumbers() {
        return excludedNumbersRepository.allExcludeNumbers();
    }

    public long countNumber() {
        return excludedNumbersRepository.countNumber();
    }

    public void insertNumber(String number) {
        excludedNumbersRepository.insertNumber(number);
    }
}
