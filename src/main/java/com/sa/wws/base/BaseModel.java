package com.sa.wws.base;

import java.io.Serializable;

/**
 * @description Base class of all MODEL CLASS.
 */
public class BaseModel implements Serializable{
    
    /**
     * Subclasses inherit Serializable from here. The class holds no fields itself.
     */
    public BaseModel() {

    }
}
