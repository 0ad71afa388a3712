package com.calsalia.viet.api.response;

/**
 * Gson target of a community's meta JSON. No screen reads a meta field yet, so none is mapped.
 */
public class CustomMeta {
}
