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
    T findOne();
    List<T> findAll();
    T findById(Object id);
}
