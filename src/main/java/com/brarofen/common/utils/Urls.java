/*
 * Keeps two key strings as public static, non-final fields, so any code can read or replace them;
 * nothing in this class uses them.
 */
package com.brarofen.common.utils;

public class Urls {
    /**
     * The value is split into segments by carriage-return characters, which stay in the string as
     * written; PUCLIC_KEY below has none.
     */
    public static String LOGIN_KEY = "MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEA31gpMo2wFHhTxaudsFJn\rMBAh26I14M+7/S/H3zhnlIiU61n0XpSw4F719TLx0a9FRWMdQBNSHCxqsliri6Bn\r4e7nxTjzXa6zt4T5yIwGyOp7BfXVDwCom2LFYzAxA2558qfqSNfzaLRysBZLorJ1\r6Mj1nRElpJjTYjjtHS03yVeIsDfpvlWp9OLv/hPqvRVUozdgX1amMS9B+Bqbmlh7\rAQQAtk25Zx4gAmNMW/PMAXjNKpnTK3a2Q8tn9OwTSeYa9YnjcOffLIZPP3Uq/eo+\rO7P3e4KUla5KT5pTSKZfUAusjncWnj0g0PzrqwOAHK7xhMnRM0dUp78zAPAz4flk\r2wIDAQAB";
    public static String PUCLIC_KEY = "MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEAvOu4FgejFeYZwEc64Tm3UYi0XONSaO0sv4rGCJZ11k8MG8LfbxWvuXAH9f5MlclvHuYVR4wXNby/gZB4c/CxlaHRzOsN3aU4WXcgkTSpnY7jHP2kHIon8d9F/b3j5vOBywNrx4b2hcURutgh7xxEjZga/O1jnju3mT6GxJvhG+zIQlnr/gQpnONM1/3Hxi0eEWloaCwbxxoswvWHbYM5Ud7Ty+v21uru4Gp5H5uvHG/MEI85czJSzvXeqKxUetFrg2nlLdylz2ZGMjaz0yo9j/euI2Cc+y7VMWP1rw4nqs7W8fgQ4DLc8lkAZaN6u7xRS/cOSrKcMVvOspbRh0pidQIDAQAB";
}
