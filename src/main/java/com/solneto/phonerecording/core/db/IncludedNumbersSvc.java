/*
 * Holds one shared IncludedNumbersSvc that forwards every call unchanged to an
 * IncludedNumbersRepository, built on first use from IncludedNumbersDbHelper with the application
 * context from ACR.
 */
package com.solneto.phonerecording.core.db;

import com.solneto.phonerecording.core.ACR;
import com.solneto.xbqcore.base.AppExecutors;

import java.util.List;

public class IncludedNumbersSvc {
    public static volatile IncludedNumbersSvc _instance;
    public IncludedNumbersRepository repository;

    /**
     * Any IncludedNumbersRepository implementation can be supplied instead of the database one.
     */
    public IncludedNumbersSvc(AppExecutors appExecutors,
                              IncludedNumbersRepository includedNumbersRepository){
        this.repository = includedNumbersRepository;
    }

    public static void init(){
        // The class lock plus the null recheck make sure only one instance is created, even if
        // several threads reach init before the volatile field is set.
        synchronized (IncludedNumbersSvc.class){
            if (_instance == null){
                _instance = new IncludedNumbersSvc(new AppExecutors(),
                        IncludedNumbersDbHelper.getRepository(ACR.getContext()));
            }
        }
    }

    public static IncludedNumbersSvc getInstance(){
        if (_instance == null){
            init();
        }

        return _instance;
    }

    public void deleteNumber(String number){
        repository.deleteNumber(number);
    }

    public boolean queryIncludeNumber(String number){
        return repository.queryIncludeNumber(number);
    }

    public List<String> allIncludedNumbers(){
        return repository.allIncludedNumbers();
    }

    public long countNumber(){
        return repository.countNumber();
    }

    public void insertNumber(String number){
        repository.insertNumber(number);
    }
}
