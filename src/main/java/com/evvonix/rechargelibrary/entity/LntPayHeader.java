package com.evvonix.rechargelibrary.entity;

/**
 * The payment header of the library's state; it carries no fields yet.
 */
public class LntPayHeader {
}
