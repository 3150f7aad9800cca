package com.baidu.location;

/**
 * Stand-in for the Baidu location SDK (not served by a registry): the postal address of a fix. This stand-in
 * looks up no addresses, so a fix's address is empty.
 */
public class Address {
    public final String address;

    private Address(Builder builder) {
        address = builder.address;
    }

    public static class Builder {
        private String address;

        public Address build() {
            return new Address(this);
        }
    }
}
