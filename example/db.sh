#!/usr/bin/env bash
# Starts MariaDB when it is not running, then creates the example database, its user and its
# table anew from patient.sql. Run as root (the socket login of MariaDB's root user).
set -eu
here=$(cd "$(dirname "$0")" && pwd)
if ! mysqladmin ping >/dev/null 2>&1; then
  service mariadb start >/dev/null 2>&1 || (mysqld_safe >/dev/null 2>&1 &)
  for _ in $(seq 1 60); do
    mysqladmin ping >/dev/null 2>&1 && break
    sleep 1
  done
fi
mysql < "$here/patient.sql"
echo "MariaDB is up; database checkdb is ready."
