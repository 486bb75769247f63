package com.ixbevan.services;

import com.library.basemodels.BusinessObject;

public interface CustomComparator2$OnCompareListener {

        public int compare(BusinessObject object1, BusinessObject object2);

    }
