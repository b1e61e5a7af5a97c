package com.banking.bankinglibrary.model.datacontainer

/** The signed-in customer: the full name, and the parts of it when the bank sends them. */
class CustomerDataContainer(val name: String = "", val person: Person? = null) {
    class Person(val personName: PersonName? = null)

    class PersonName(val firstName: String? = null, val lastName: String? = null)
}
