package com.ixbevan.services;

public enum FontUtil$FontFamily {
        ARIAL,
        GEORGIA,
        HELVETICA,
        ROBOTO_REGULAR,
        MAYFLOWER,
        LATO_REGULAR
    }
