package com.norrivan.app.data.local.entity

import io.objectbox.annotation.Entity
import io.objectbox.annotation.Id
import io.objectbox.annotation.Index

/**
 * Categoria (grupo) de conteúdo.
 *
 * Chave primária é [id], gerada automaticamente.
 * [type] permite filtrar as categorias por tipo de conteúdo.
 */
@Entity
/**
 * The categoryId index is not unique, so several rows may share one categoryId. Only the generated
 * id identifies a row.
 */
data class Category(
    @Id var id: Long = 0,
    @Index var categoryId: String = "",
    var categoryName: String = "",
    var parentId: Int = 0,
    var type: String = "",
    var isVirtual: Boolean = false,
    var isPinned: Boolean = false,
    var isHidden: Boolean = false,
    var isLocked: Boolean = false,
    var order: Int = 0,
)
