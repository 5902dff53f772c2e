package com.solneto.phonerecording.core.db;

import com.solneto.phonerecording.core.ACR;

import java.util.List;

public class SelectedContactSvc {
    public static SelectedContactSvc _instance;
    public SelectedContactRepository repository;

    public SelectedContactSvc(SelectedContactRepository selectedContactRepository){
        this.repository = selectedContactRepository;
    }

    public static void init(){
        synchronized (SelectedContactSvc.class){
            if (_instance == null){
                _instance = new SelectedContactSvc(SelectedContactDbHelper.getRepository(ACR.getContext()));
            }
        }
    }

    public static SelectedContactSvc getInstance(){
        if (_instance == null){
            init();
        }

        return _instance;
    }

    public List<SelectedContact> query(int direction){
        return repository.query(direction);
    }

    public long count(int direction){
        return repository.count(direction);
    }
}
