package com.xb.topnews.net.bean;

/**
 * A reply that carries no data.
 */
public class EmptyResult {
}
