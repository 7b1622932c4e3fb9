package com.fenriria.geokrishi.partner.arc_component;

import java.util.List;

/**
 * Generic data access contract for entities of a single type.
 *
 * @param <T> the entity class the repository manages
 */
public interface Repository<T> {
    void persist(T entity);
    void update(T entity);
    void delete(T entity);
    void deleteAll();
    /**
     * Takes no argument, so which stored entity is returned is left to the implementation.
     */
    T findOne();
    List<T> findAll();
    /**
     * The id is typed Object, so the compiler does not check the key type.
     */
    T findById(Object id);
}
